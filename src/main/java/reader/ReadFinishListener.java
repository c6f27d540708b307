/*
 * Callback interface that receives a ReadResult when a read finishes.
 */
package reader;

/**
 * Callback
 *
 */
public interface ReadFinishListener {
    void onReadFinish(ReadResult result);
}
