/*
 * Lists three ways a progress bar can be shown: with a shadow, with determinate progress or with
 * indeterminate progress.
 */
package unnamed;

public enum ProgressBarMode {
    WITH_SHADOW,
    WITH_DETERMINATE_PROGRESS,
    WITH_INDETERMINATE_PROGRESS
}
