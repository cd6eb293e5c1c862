// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, written from its callers. Google Fit itself
// is not reachable here; see HistoryClient for what a read gives.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the fitness history of the signed-in account. There is no Google Fit store on this
 * machine: a read by an account that has not been granted read access to every requested type
 * fails with SIGN_IN_REQUIRED, as Google's service answers; any other read succeeds with no data.
 */
public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<Scope> scopes = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            scopes.add(new Scope(type.getReadScope()));
        }
        if (account == null || !GoogleSignIn.hasPermissions(account, scopes.toArray(new Scope[0]))) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                    "The account has not been granted read access to " + request.getDataTypes())));
        }
        return Tasks.forResult(new DataReadResponse(Collections.emptyList(), Collections.emptyList()));
    }
}
