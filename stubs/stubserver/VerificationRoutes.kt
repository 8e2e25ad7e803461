package stubserver

object VerificationRoutes {
    fun register(server: ReplacementServer) {}
}
