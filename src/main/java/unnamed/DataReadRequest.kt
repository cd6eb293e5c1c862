/*
 * Gives the Google Fit read request class a name here.
 */
package unnamed

typealias DataReadRequest = com.google.android.gms.fitness.request.DataReadRequest
