/*
 * Runtime marker: AccessTokenInterceptor returns a local 401 when the token is blank and
 * OptionalAuth is absent.
 */
package com.fensanix.api.interceptors

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiresAuth
