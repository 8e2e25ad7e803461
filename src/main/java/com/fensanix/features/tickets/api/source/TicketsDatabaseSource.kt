/*
 * Tickets are kept as UserTicket objects in one Nitrite repository. Reminder records are kept as
 * plain documents in a separate collection of the same file. Every read and write holds the
 * instance's lock, and every write ends with a commit so the change reaches the file. Instances
 * come only from getInstance, which opens the database the first time a directory is asked for and
 * returns that same object afterwards.
 */
package com.fensanix.features.tickets.api.source

import com.fensanix.features.tickets.api.UserTicket
import com.fensanix.framework.util.NitriteFacade
import org.dizitart.no2.Document
import org.dizitart.no2.Nitrite
import org.dizitart.no2.NitriteCollection
import org.dizitart.no2.UpdateOptions
import org.dizitart.no2.filters.Filters
import org.dizitart.no2.objects.ObjectRepository
import org.dizitart.no2.objects.filters.ObjectFilters
import java.io.File
import org.joda.time.DateTime

/**
 * The user's tickets, stored on the device in a Nitrite database so they can be shown without a
 * connection. One source is kept per directory, so every caller shares the same open database.
 */
class TicketsDatabaseSource private constructor(directory: String) {

    /**
     * Opens or creates the file as soon as the source is built, with NitriteFacade as the object
     * mapper.
     */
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
        // Each ticket is an upsert by id: it replaces a stored match or is inserted. If the list
        // holds one id twice, the later ticket is the one kept, and an empty list only commits.
        tickets.forEach { ticket ->
            repository.update(ObjectFilters.eq("id", ticket.id), ticket, true)
        }
        db.commit()
    }

    @Synchronized
    fun removeTicket(id: String) {
        repository.remove(ObjectFilters.eq("id", id))
        db.commit()
    }

    @Synchronized
    fun userHasTickets(): Boolean = repository.size() > 0

    @Synchronized
    fun clearTickets() {
        // Only the tickets are removed; the reminder records in the other collection stay.
        repository.remove(ObjectFilters.ALL)
        db.commit()
    }

    /**
     * Drops the tickets that have expired, so only tickets that can still be used remain.
     */
    @Synchronized
    fun cleanup() {
        // All tickets are read into a list before any removal, so the removals don't run against
        // an open cursor.
        repository.find().toList()
            .filter { it.isExpired }
            .forEach { repository.remove(ObjectFilters.eq("id", it.id)) }
        db.commit()
    }

    private val notified: NitriteCollection
        get() = db.getCollection(NOTIFIED_COLLECTION)

    /**
     * The tickets an expiry reminder was sent for, as ticket id and expiry.
     */
    val notifiedTickets: List<Pair<String, DateTime>>
        @Synchronized get() = notified.find().toList().map {
            // Expiry is stored as epoch milliseconds. Reading it through Number accepts whichever
            // numeric type comes back, and the DateTime is rebuilt in the default time zone.
            it.get("id", String::class.java) to DateTime((it.get("expiry") as Number).toLong())
        }

    /**
     * Records that the expiry reminder for the ticket was sent.
     */
    @Synchronized
    fun saveNotifiedTicket(id: String, expiry: DateTime) {
        val document = Document.createDocument("id", id)
        document["expiry"] = expiry.millis
        // The upsert by id keeps one record per ticket, so saving again with a new expiry replaces
        // the old record.
        notified.update(Filters.eq("id", id), document, UpdateOptions.updateOptions(true))
        db.commit()
    }

    companion object {
        private const val DATABASE_NAME = "tickets.db"
        private const val NOTIFIED_COLLECTION = "notified_tickets"

        /**
         * Keyed by the directory string exactly as it is passed in.
         */
        private val instances = HashMap<String, TicketsDatabaseSource>()

        @JvmStatic
        @Synchronized
        fun getInstance(directory: String): TicketsDatabaseSource =
            instances.getOrPut(directory) { TicketsDatabaseSource(directory) }
    }
}
