/*
 * Looking up the repository is deferred until get(), so constructing this factory touches no
 * repository. Whether two view models share one repository depends on that provider's own scope.
 */
package report;

import app.report.ReportRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds a new ReportViewModel from the report repository on every call. */
public final class ReportViewModelProvider implements Factory<ReportViewModel> {
    public final Provider<ReportRepository> reportRepository;

    public final int id;

    public ReportViewModelProvider(Provider<ReportRepository> reportRepository, int id) {
        this.reportRepository = reportRepository;
        this.id = id;
    }

    @Override
    public final ReportViewModel get() {
        return new ReportViewModel(reportRepository.get());
    }
}
