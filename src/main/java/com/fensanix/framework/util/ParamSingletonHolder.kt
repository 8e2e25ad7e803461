/*
 * Holds one lazily built instance that needs an argument; getInstance(arg) must run before
 * getInstance(), and only the first call's argument is used, later ones being ignored.
 */
package com.fensanix.framework.util

open class ParamSingletonHolder<out T, in A>(creator: (A) -> T) {

	@Volatile
	private var instance: T? = null

	private var creator: ((A) -> T)? = creator

	open fun getInstance(): T {
		val i = instance
		if (i != null) {
			return i
		}
		throw RuntimeException("instance was null. call getInstance(arg) first")
	}

	open fun getInstance(arg: A): T {
		val i = instance
		if (i != null) {
			return i
		}
		// Double-checked locking: the volatile read above skips the lock once built, and the
		// second read stops two racing threads from both creating.
		return synchronized(this) {
			val i2 = instance
			if (i2 != null) {
				i2
			} else {
				val created = creator!!.invoke(arg)
				instance = created
				// Dropping the creator releases whatever it captured; it is never needed again
				// because instance is now set.
				creator = null
				created
			}
		}
	}
}
