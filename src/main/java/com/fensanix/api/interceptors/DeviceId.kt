/*
 * Runtime-retained marker read by DeviceInterceptor to attach the device id to a request.
 */
package com.fensanix.api.interceptors

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceId
