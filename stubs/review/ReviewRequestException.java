// Stand-in for the Play Core ReviewException: a failed review request and its status.
package review;

import com.google.android.gms.common.api.Status;

public class ReviewRequestException extends Exception {
    public final Status status;

    public ReviewRequestException(Status status) {
        super(status.statusMessage);
        this.status = status;
    }
}
