/*
 * Holds two strings in public, mutable fields set by the constructor.
 */
package mm.sms.purchasesdk;

/**
 * 保存一对字符串
 */

public class StringPair {
	public String first;
	public String second;
	
	public StringPair(String x, String y){
		first=x;
		second=y;
	}
}
