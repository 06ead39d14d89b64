// Stand-in for Play services' ConnectionResult: the error code of a failed connection (4 = sign-in required).
package results;

public class ErrorResult {
    public final int errorCode;

    public ErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
