// Stand-in for the JSON:API library's Link and Links (package jsonapi; no registry here serves the library): a
// resource's "links" member, each link a plain URI string or a link object with href and meta.
package jsonapi

sealed class Link {
    abstract val href: String

    fun uri(): String = href

    data class URI(val value: String) : Link() {
        override val href get() = value
    }

    data class LinkObject(override val href: String, val meta: Map<String, Any?>? = null) : Link()
}

class Links(val members: Map<String, Link>) {
    operator fun get(name: String): Link? = members[name]

    fun self(): Link? = members["self"]

    override fun equals(other: Any?) = other is Links && other.members == members
    override fun hashCode() = members.hashCode()
    override fun toString() = "Links($members)"

    class Builder {
        private val members = LinkedHashMap<String, Link>()

        fun add(name: String, link: Link) = apply { members[name] = link }

        fun build() = Links(LinkedHashMap(members))
    }
}
