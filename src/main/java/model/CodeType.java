/*
 * Which kind of code a scan read: a QR code or a barcode.
 */
package model;

public enum CodeType {
    QRCODE,
    BARCODE
}
