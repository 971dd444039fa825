// Stand-in for RxHttp 2.x's rxhttp.wrapper.entity.Progress: download progress in percent.
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;

    public Progress(long currentSize, long totalSize) {
        progress = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }

    /** 0..100; 0 while the total size is unknown. */
    public int getProgress() {
        return progress;
    }
}
