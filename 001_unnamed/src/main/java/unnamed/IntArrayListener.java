/*
 * Callback taking an int array; TrainStatFrame hands it the confirmed stat allocation.
 */
package unnamed;

public interface IntArrayListener {

    void accept(int[] arr);
}
