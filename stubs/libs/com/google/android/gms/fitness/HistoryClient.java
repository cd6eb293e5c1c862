// Stand-in for Google Play services Fitness (com.google.android.gms:play-services-fitness), which no
// registry here serves: only the members the app calls, and those through which data is recorded (as a
// device or another app would). Google Fit itself is not reachable here; see HistoryClient for where the
// history is kept.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The fitness history of a Google account. There is no Google Fit store here: the history is kept in
 * memory, on this device (the application) by the account's e-mail, and holds what insertData recorded
 * (as a device or another app does, with write access to the type). A read answers from it: an account
 * without read access to every requested type is refused with SIGN_IN_REQUIRED, as Google's service
 * answers; else each source's points of a read type that lie in the range (their end from its start,
 * inclusive, to its end), and for aggregated types one bucket per bucket duration holding the sums of
 * its points' fields.
 */
public class HistoryClient {
    private static final Map<Context, Map<String, List<DataSet>>> HISTORY = new WeakHashMap<>();

    private final Context context;
    private final GoogleSignInAccount account;

    HistoryClient(Context context, GoogleSignInAccount account) {
        this.context = context.getApplicationContext();
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (!granted(dataSet.getDataType(), true)) return refused(dataSet.getDataType());
        synchronized (HISTORY) {
            history().add(dataSet);
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataType> types = new ArrayList<>(request.getDataTypes());
        types.addAll(request.getAggregatedDataTypes());
        for (DataType type : types) {
            if (!granted(type, false)) return refused(type);
        }
        long start = request.getStartTime(TimeUnit.NANOSECONDS);
        long end = request.getEndTime(TimeUnit.NANOSECONDS);
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            dataSets.addAll(recorded(type, start, end));
        }
        List<Bucket> buckets = new ArrayList<>();
        long size = request.getBucketDuration(TimeUnit.NANOSECONDS);
        for (long from = start; !request.getAggregatedDataTypes().isEmpty() && from < end; from += size) {
            List<DataSet> aggregated = new ArrayList<>();
            for (DataType type : request.getAggregatedDataTypes()) {
                aggregated.add(aggregate(type, from, Math.min(from + size, end)));
            }
            buckets.add(new Bucket(aggregated));
        }
        return Tasks.forResult(new DataReadResponse(buckets, dataSets));
    }

    /** The recorded points of the type in the range, one data set per source, each in time order. */
    private List<DataSet> recorded(DataType type, long start, long end) {
        Map<DataSource, List<DataPoint>> bySource = new LinkedHashMap<>();
        synchronized (HISTORY) {
            for (DataSet set : history()) {
                if (!set.getDataType().equals(type)) continue;
                List<DataPoint> points = bySource.computeIfAbsent(set.getDataSource(), source -> new ArrayList<>());
                for (DataPoint point : set.getDataPoints()) {
                    long time = point.getEndTime(TimeUnit.NANOSECONDS);
                    if (time >= start && time < end) points.add(point);
                }
            }
        }
        List<DataSet> sets = new ArrayList<>();
        for (Map.Entry<DataSource, List<DataPoint>> entry : bySource.entrySet()) {
            entry.getValue().sort(Comparator.comparingLong(point -> point.getEndTime(TimeUnit.NANOSECONDS)));
            DataSet.Builder set = DataSet.builder(entry.getKey());
            entry.getValue().forEach(set::add);
            sets.add(set.build());
        }
        return sets;
    }

    /** One derived point over the bucket with each field's sum, or no point when nothing was recorded in it. */
    private DataSet aggregate(DataType type, long start, long end) {
        DataSource source = new DataSource.Builder().setDataType(type).setType(DataSource.TYPE_DERIVED)
                .setAppPackageName("com.google.android.gms").setStreamName("aggregated").build();
        Map<Field, Float> sums = new HashMap<>();
        for (DataSet set : recorded(type, start, end)) {
            for (DataPoint point : set.getDataPoints()) {
                for (Field field : type.getFields()) {
                    sums.merge(field, point.getValue(field).asFloat(), Float::sum);
                }
            }
        }
        DataSet.Builder set = DataSet.builder(source);
        if (!sums.isEmpty()) {
            DataPoint.Builder point = DataPoint.builder(source).setTimeInterval(start, end, TimeUnit.NANOSECONDS);
            sums.forEach(point::setField);
            set.add(point.build());
        }
        return set.build();
    }

    /** This device's history of the account (the caller holds the lock). */
    private List<DataSet> history() {
        return HISTORY.computeIfAbsent(context, device -> new HashMap<>())
                .computeIfAbsent(String.valueOf(account.getEmail()), email -> new ArrayList<>());
    }

    /** Write access to the type, or for a read its read or write access (writing includes reading). */
    private boolean granted(DataType type, boolean write) {
        return account != null && (GoogleSignIn.hasPermissions(account, new Scope(type.getWriteScope()))
                || !write && GoogleSignIn.hasPermissions(account, new Scope(type.getReadScope())));
    }

    private static <T> Task<T> refused(DataType type) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED,
                "The account has not been granted access to " + type)));
    }
}
