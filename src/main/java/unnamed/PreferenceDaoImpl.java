/*
 * One class serves two roles, chosen by constructor. Built with a WorkDatabase_Impl, host is the
 * Room database and argument its PreferenceInsertionAdapter, used by getLong and insertPreference.
 * Built with a MealLoggingCameraFragment and a Uri, host is the fragment and argument the picked
 * image's Uri, used by the image callbacks. Each method casts host and argument to its own role's
 * types, so a method of the other role throws ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Preference;

import com.garvavia.mealLog.camera.GalleryImageLoadCoroutine;
import com.garvavia.mealLog.camera.MealLoggingCameraFragment;
import com.garvavia.mealLog.camera.MealLoggingCameraViewModel;

import java.io.File;

public final class PreferenceDaoImpl implements ImageTarget, PreferenceDao {
    public final Object host;
    public final Object argument;

    public PreferenceDaoImpl(WorkDatabase_Impl workDatabase_Impl) {
        this.host = workDatabase_Impl;
        this.argument = new PreferenceInsertionAdapter(workDatabase_Impl);
    }

    @Override
    public void onImageReady(Drawable drawable) {
        MealLoggingCameraFragment mealLoggingCameraFragment = (MealLoggingCameraFragment) this.host;
        MealLoggingCameraViewModel viewModel = mealLoggingCameraFragment.getViewModel();
        File file = (File) mealLoggingCameraFragment.pictureFile.getValue();
        Uri uri = (Uri) this.argument;
        CloseableCoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        GalleryImageLoadCoroutine loadImage = new GalleryImageLoadCoroutine(viewModel, drawable, uri, file, null);
        // Launched in the view model's scope, so the load outlives this callback and is cancelled
        // with the view model, not the fragment.
        BuildersKt.launch(viewModelScope, viewModel.dispatcher, null, loadImage, 2);
    }

    /**
     * A cleared image is reported to the view model as a load failure with no error attached.
     */
    @Override
    public void onImageCleared(Drawable drawable) {
        ((MealLoggingCameraFragment) this.host).getViewModel().onGalleryImageLoadFailed(null);
    }

    public PreferenceDaoImpl(MealLoggingCameraFragment mealLoggingCameraFragment, Uri uri) {
        this.host = mealLoggingCameraFragment;
        this.argument = uri;
    }

    @Override
    public Long getLong(String str) {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        roomSQLiteQueryAcquire.bindString(1, str);
        RoomDatabase database = (WorkDatabase_Impl) this.host;
        database.assertNotSuspendingTransaction();
        // Stays null when no row matches the key or the stored long_value is NULL; for example, an
        // unknown key gives null.
        Long lValueOf = null;
        Cursor cursorQueryCopyingCursor = DBUtil.query(database, roomSQLiteQueryAcquire, false);
        try {
            if (cursorQueryCopyingCursor.moveToFirst()) {
                if (!cursorQueryCopyingCursor.isNull(0)) {
                    lValueOf = Long.valueOf(cursorQueryCopyingCursor.getLong(0));
                }
            }
            return lValueOf;
        } finally {
            // The cursor is closed and the query released back to Room's pool even when reading
            // throws.
            cursorQueryCopyingCursor.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    @Override
    public void insertPreference(Preference preference) {
        RoomDatabase database = (WorkDatabase_Impl) this.host;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((PreferenceInsertionAdapter) this.argument).insert(preference);
            // Marking success before endTransaction commits the insert; if insert throws,
            // endTransaction runs without it and the transaction rolls back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
