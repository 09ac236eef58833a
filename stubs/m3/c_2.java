// Stand-in for an internal datatransport interface that CropResultHandler calls.
package m3;

public interface c_2 {
    Object b();
}
