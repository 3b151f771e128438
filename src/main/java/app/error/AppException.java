/*
 * Unchecked exception that carries a message, a cause, or both, so callers need not declare it in
 * throws clauses.
 */
package app.error;

public class AppException extends RuntimeException {

	public AppException(String detailMessage) {
		super(detailMessage);
	}

	public AppException(Throwable throwable) {
		super(throwable);
	}

	public AppException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);

	}
	
	public static final long serialVersionUID = 20091223L;

}
