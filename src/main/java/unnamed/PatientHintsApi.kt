package unnamed

/** The backend's patient hints service, as the graph builds it on the authenticated client. */
interface PatientHintsApi
