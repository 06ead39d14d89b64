/*
 * Mutable result of one scan; the constructor sets only status and type, so the other fields keep
 * Java defaults until assigned.
 */
package model;

public class ScanResult {
    public int status;
    public CodeType type;
    public String rawContent;
    public String content;
    public String barcodeContent;
    public boolean matched;
    public int prefix;
    public long number;
    public String formattedCode;

    public ScanResult(int status, CodeType type) {
        this.status = status;
        this.type = type;
    }
}
