/*
 * A runtime exception that carries a title-like first message, an optional detail message and an
 * optional cause. It lets the JAR Packager show a two-part error and the type of the underlying
 * failure.
 */
package symantec.itools.vcafe;

public class BundlerException extends RuntimeException {

	private Throwable _exception;
	private String _message1;
	private String _message2;

	public BundlerException(String message) {
		super("Internal Error");
		_message1 = message;
	}

	public BundlerException(String message1, String message2) {
		super("Internal Error");
		_message1 = message1;
		_message2 = message2;
	}

	public BundlerException(String message, Throwable exception) {
		super(message);
		_message1 = message;
		_exception = exception;
	}

	public BundlerException(String message1, String message2, Throwable exception) {
		// The super message joins both parts with no separator, unlike getExceptionMessage().
		super(new StringBuffer(String.valueOf(message1)).append(message2).toString());
		_message1 = message1;
		_message2 = message2;
		_exception = exception;
	}

	public String getExceptionMessage1() {
		return _message1;
	}

	public String getExceptionMessage2() {
		return _message2;
	}

	public String getExceptionMessage() {
		// A null part shows up as the text "null".
		return new StringBuffer(String.valueOf(_message1)).append(" ").append(_message2).toString();
	}

	public String getExceptionClass() {
		// Without a cause, this reports "Internal Error" instead of a class name.
		if (_exception != null) {
			return _exception.getClass().getName();
		} else {
			return "Internal Error";
		}
	}
}
