/*
 * Holds the outcome of one native detection: version and sequence from setResult, similarity,
 * scale and angle from setDetail, and an OpenCV Mat for analysis. The constructors size that Mat
 * by event type, 256x256 for PACKAGE and 384x384 for any other type, using MatType.format.
 * releaseMat frees the Mat's data once it is no longer needed.
 */
package com.valdaza.cameramodule.detect;

import detection.DetectEventType;

import app.geometry.MatType;

import org.opencv.core.Mat;

public class NativeResult
{
    public float scale = 1.0f;
    public float similarity = 0.0f;
    public float angle = 0.0f;

    public int version = 0;
    /**
     * sequence reads 100 until setResult overwrites it.
     */
    public long sequence = 100L;

    public Mat analyzeMat;

    public NativeResult()
    {
        analyzeMat = new Mat(256,256,MatType.format);
    }

    public NativeResult(DetectEventType type) {
        if (type == DetectEventType.PACKAGE)
            analyzeMat = new Mat(256,256,MatType.format);
        else
            analyzeMat = new Mat(384,384,MatType.format);
    }

    /**
     * With isCrop false no Mat is created, so getAnalyzeMat returns null and releaseMat skips it
     * through its null check.
     */
    public NativeResult(DetectEventType type, boolean isCrop)
    {
        if(isCrop)
        {

            if (type == DetectEventType.PACKAGE)
                analyzeMat = new Mat(256,256,MatType.format);
            else
                analyzeMat = new Mat(384,384,MatType.format);
        }
    }


    public void setResult(int version, long sequence)
    {
        this.version = version;
        this.sequence = sequence;
    }

    /**
     * The parameter order is similarity, scale, angle, but each value goes to its matching field.
     */
    public void setDetail(float similarity, float scale, float angle)
    {
        this.scale = scale;
        this.similarity = similarity;
        this.angle = angle;
    }



    public int getVersion(){return  version;}
    public long getSequence(){return sequence;}
    public float getfSimilarity(){return similarity;}
    public float getAngle(){return angle;}
    public float getScale(){return scale;}

    public Mat getAnalyzeMat() { return analyzeMat; }
    /**
     * Replaces only the reference; a later releaseMat frees the new Mat, not the old one.
     */
    public void setAnalyzeMat(Mat mat){analyzeMat = mat;}

    public void releaseMat()
    {
        if(analyzeMat != null) analyzeMat.release();
    }

    /**
     * scaleX goes into scale and scaleY into similarity, so after this call getfSimilarity returns
     * scaleY and angle keeps its earlier value.
     */
    public void setGeometricTransformDetail(float scaleX, float scaleY)
    {
        scale = scaleX;
        similarity = scaleY;
    }

    @Override
    public void finalize()
    {
    }
}
