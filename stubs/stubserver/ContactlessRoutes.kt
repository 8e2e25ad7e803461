package stubserver

object ContactlessRoutes {
    fun register(server: ReplacementServer) {}
}
