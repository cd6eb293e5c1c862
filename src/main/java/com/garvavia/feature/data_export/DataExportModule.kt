package com.garvavia.feature.data_export

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unnamed.DataExportApi
import unnamed.ExportViewModel
import unnamed.PortabilityExporter
import unnamed.TimberLogger

/**
 * What Koin hands DataExportFragment (its `by viewModel()`): the export view model on the app's
 * signed-in DataExportApi. The application starts Koin with it.
 */
fun dataExportModule(api: DataExportApi) = module {
    viewModel { ExportViewModel(PortabilityExporter(api), TimberLogger()) }
}
