/*
 * Consumes upload events from a flow. A success passes its url to the $dismiss callback, a failure
 * prints its message, and a progress event prints bytesSent/totalBytes. emit handles each event
 * synchronously and returns Unit without suspending.
 */
package app.ui.components;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;

import upload.UploadEvent;
import upload.UploadFailure;
import upload.UploadProgress;
import upload.UploadSuccess;

public final class UploadEventCollector implements FlowCollector {
    public final int variant;
    public final Function1 $dismiss;

    public UploadEventCollector(Function1 dismiss, int variant) {
        this.variant = variant;
        this.$dismiss = dismiss;
    }

    @Override
    public final Object emit(Object p1, Continuation p2) {
        // The switch has only a default branch, so every variant value takes the same path.
        switch (this.variant) {
            default:
                final UploadEvent event = (UploadEvent) p1;
                if (event instanceof UploadSuccess) {
                    String url = ((UploadSuccess) event).url;
                    this.$dismiss.invoke(url);
                } else if (event instanceof UploadFailure) {
                    String message = ((UploadFailure) event).message;
                    System.out.println("图片上传失败: " + message);
                } else if (event instanceof UploadProgress) {
                    long bytesSent = ((UploadProgress) event).bytesSent;
                    long totalBytes = ((UploadProgress) event).totalBytes;
                    // With 512 of 2048 bytes sent, this prints the prefix followed by 512/2048.
                    System.out.println(new StringBuilder("上传进度: ").append(bytesSent).append("/").append(totalBytes).toString());
                } else {
                    // Any event that is not one of the three handled types, including null, ends
                    // emit with NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
        }
    }
}
