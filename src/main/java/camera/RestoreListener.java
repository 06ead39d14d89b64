package camera;

public interface RestoreListener {
}
