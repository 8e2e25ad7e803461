package com.fensanix.features.linejourney.api

/**
 * Published when the journey screen resumes, so the other screens redraw their times.
 */
class RefreshEvent
