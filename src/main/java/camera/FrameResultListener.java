package camera;

public interface FrameResultListener {
}
