package listener;

/**
 * What Animator.attachListener takes; nothing calls a member of it yet.
 */
public interface AnimationListener<A, B> {
}
