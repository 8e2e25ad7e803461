/*
 * Runtime-retained marker on Retrofit methods; ChannelInterceptor then adds channel=mobile to the
 * query.
 */
package com.fensanix.api.interceptors

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Channel
