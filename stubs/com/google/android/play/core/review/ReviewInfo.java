// Stand-in for the Play Core ReviewInfo: what the review service hands back.
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
