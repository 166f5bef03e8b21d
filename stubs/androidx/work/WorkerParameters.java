// Stand-in for androidx.work's WorkerParameters (the WorkManager AAR is not served here); no parameter is read.
package androidx.work;

public final class WorkerParameters {
}
