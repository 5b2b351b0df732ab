// Stand-in for a library animation owner told when its animation is done.
package anim;

public interface AnimatedController {
    void onAnimationFinished();
}
