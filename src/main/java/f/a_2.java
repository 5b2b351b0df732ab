package f;

/**
 * Listener of the home grid's cards.
 */
public interface a_2 {
    void onItemClick(int position);
}
