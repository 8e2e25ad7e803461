package com.fensanix.features.tickets.api.source

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.util.NitriteFacade
import org.dizitart.no2.Nitrite
import org.dizitart.no2.objects.ObjectRepository
import org.dizitart.no2.objects.filters.ObjectFilters
import java.io.File

/**
 * The user's tickets, stored on the device in a Nitrite database so they can be shown without a
 * connection. One source is kept per directory, so every caller shares the same open database.
 */
class TicketsDatabaseSource private constructor(directory: String) {

    private val db: Nitrite = Nitrite.builder()
        .filePath(File(directory, DATABASE_NAME))
        .nitriteMapper(NitriteFacade())
        .openOrCreate()

    private val repository: ObjectRepository<UserTicket>
        get() = db.getRepository(UserTicket::class.java)

    /**
     * Every stored ticket, in the order they were stored.
     */
    val tickets: List<UserTicket>
        @Synchronized get() = repository.find().toList()

    @Synchronized
    fun getTicket(id: String): UserTicket? =
        repository.find(ObjectFilters.eq("id", id)).firstOrDefault()

    /**
     * Stores the tickets, replacing any stored ticket with the same id.
     */
    @Synchronized
    fun saveTickets(tickets: List<UserTicket>) {
        tickets.forEach { ticket ->
            repository.update(ObjectFilters.eq("id", ticket.id), ticket, true)
        }
        db.commit()
    }

    @Synchronized
    fun userHasTickets(): Boolean = repository.size() > 0

    @Synchronized
    fun clearTickets() {
        repository.remove(ObjectFilters.ALL)
        db.commit()
    }

    /**
     * Drops the tickets that have expired, so only tickets that can still be used remain.
     */
    @Synchronized
    fun cleanup() {
        repository.find().toList()
            .filter { it.isExpired }
            .forEach { repository.remove(ObjectFilters.eq("id", it.id)) }
        db.commit()
    }

    companion object {
        private const val DATABASE_NAME = "tickets.db"

        private val instances = HashMap<String, TicketsDatabaseSource>()

        @JvmStatic
        @Synchronized
        fun getInstance(directory: String): TicketsDatabaseSource =
            instances.getOrPut(directory) { TicketsDatabaseSource(directory) }
    }
}
