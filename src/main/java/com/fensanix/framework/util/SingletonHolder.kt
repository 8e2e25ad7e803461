/*
 * Lazily builds one instance on the first getInstance call with double-checked locking, then
 * discards the creator so its captures can be freed.
 */
package com.fensanix.framework.util

open class SingletonHolder<out T>(creator: () -> T) {

	@Volatile
	private var instance: T? = null

	private var creator: (() -> T)? = creator

	open fun getInstance(): T {
		val i = instance
		if (i != null) {
			return i
		}
		return synchronized(this) {
			val i2 = instance
			if (i2 != null) {
				i2
			} else {
				val created = creator!!.invoke()
				instance = created
				creator = null
				created
			}
		}
	}
}
