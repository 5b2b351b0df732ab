// Stand-in for the Play Core ReviewInfo: what the review service hands back.
package B2;

public abstract class b_2 {
}
