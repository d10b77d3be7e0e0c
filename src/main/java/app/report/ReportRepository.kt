package app.report

import com.galleren.android.api.ReportService

/**
 * Gives the report screens the reports service.
 */
class ReportRepository(val reportService: ReportService)
