/*
 * Explains a mismatch between the device clock and the server, and gives a button that opens the
 * system date settings. Each resume asks DateTimeRepository to re-check the time. bindVm collects
 * clientTimeState while the activity is at least started and writes each state into two detail
 * lines, which bindUi hides at first. lastState keeps the previous emission so that a Valid state
 * arriving right after an Error closes the screen.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.api.repository.DateTimeRepository.ClientState
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.setVisible
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityWrongDateTimeMoreInfoBinding
import com.fensanix.puffin.di.puffinComponent
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.TimeZone

class WrongDateTimeActivity : BaseActivity() {

    @Inject
    internal lateinit var dateTimeRepository: DateTimeRepository

    override val injector: (Context) -> Unit = { puffinComponent(this).ticketsComponent().inject(this) }

    override val binding: ActivityWrongDateTimeMoreInfoBinding
        by ViewBindingPropertyDelegate(this, ActivityWrongDateTimeMoreInfoBinding::inflate)

    /**
     * Null before the first emission, so a first Valid state never closes the screen.
     */
    private var lastState: ClientState? = null

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the settings screen after fixing the
        // clock makes the repository emit a fresh state.
        dateTimeRepository.checkDateTime(lifecycleScope)
    }

    override fun bindUi() {
        displayUp = true

        binding.wrongDateTimeSettingsButton.setOnClickListener {
            Tracker.tappedDateTimeSetting(this)
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

        // Both lines stay hidden until an Invalid or Error state calls for them.
        binding.wrongDateTimeMoreInfoDetailsTime.setVisible(false)
        binding.wrongDateTimeMoreInfoDetailsTimezone.setVisible(false)
    }

    override fun bindVm() {
        dateTimeRepository.clientTimeState
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is ClientState.Valid -> {
                        // Only a move from Error to Valid finishes the activity. A move from
                        // Invalid to Valid leaves it open with its last text.
                        lastState?.let { prev ->
                            if (prev is ClientState.Error) {
                                finish()
                            }
                        }
                    }
                    is ClientState.Invalid -> {
                        val currentDate = LocalDate(state.current)
                        val expectedDate = LocalDate(state.expected)

                        // The date is added only when the two calendar dates differ. On the same
                        // day, 14:05 against 14:09 shows just the times.
                        val formatter = if (currentDate.isEqual(expectedDate)) {
                            DateTimeFormat.forPattern(TIME_FORMAT)
                        } else {
                            DateTimeFormat.forPattern("$TIME_FORMAT $DATE_FORMAT")
                        }

                        val localTimeZoneID = TimeZone.getDefault().id

                        // Server time is always shown in UK time
                        val localDateTime = state.current.toDateTime(DateTimeZone.forID(localTimeZoneID))
                        val uploadDateTime = state.expected.toDateTime(DateTimeZone.forID("Europe/London"))

                        val formattedTime = formatter.print(localDateTime)
                        val uploadTime = formatter.print(uploadDateTime)

                        // If both formatted strings are equal at minute precision, the time line
                        // is hidden.
                        if (formattedTime != uploadTime) {
                            binding.wrongDateTimeMoreInfoDetailsTime
                                .text = str(R.string.server_time_server_time, formattedTime, uploadTime)
                            binding.wrongDateTimeMoreInfoDetailsTime.setVisible(true)
                        } else {
                            binding.wrongDateTimeMoreInfoDetailsTime.setVisible(false)
                        }

                        // The device zone id is compared here with uploadDateTime's zone, which is
                        // always Europe/London.
                        if (!state.timezoneExpected) {
                            binding.wrongDateTimeMoreInfoDetailsTimezone
                                .text = str(R.string.server_timezone_inncorrect, localTimeZoneID, uploadDateTime.zone.id)
                            binding.wrongDateTimeMoreInfoDetailsTimezone.setVisible(true)
                        } else {
                            binding.wrongDateTimeMoreInfoDetailsTimezone.setVisible(false)
                        }
                    }
                    is ClientState.Error -> {
                        // The Error state reuses the time line for help text. It leaves the
                        // timezone line as an earlier Invalid state set it.
                        binding.wrongDateTimeMoreInfoDetailsTime
                            .text = str(R.string.server_time_help_title)
                        binding.wrongDateTimeMoreInfoDetailsTime.setVisible(true)
                    }
                }
                // This is set after the when block, so the Valid branch above still sees the state
                // before this one.
                lastState = state
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        const val DATE_FORMAT = "dd/MM/yyyy"
        /**
         * The pattern is 24-hour with minute precision, so clocks that differ only by seconds
         * format the same, and the time line stays hidden.
         */
        const val TIME_FORMAT = "HH:mm"
    }
}
