/*
 * Runtime marker: AccessTokenInterceptor adds access_token when a token exists, but never fails
 * without one.
 */
package com.fensanix.api.interceptors

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class OptionalAuth
