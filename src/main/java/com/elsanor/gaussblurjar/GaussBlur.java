/*
 * Wraps a native Gaussian blur engine for frames of one fixed size, loading its native libraries
 * once when the class loads. The constructor sets up native state for the given width, height and
 * fps. startGaussBlur must run before processFrame, which checks the started flag and the frame
 * size before passing the buffer to native code and maps the outcome to a GBE_ code. stopGaussBlur
 * acts only after a start, and release frees the native state.
 */
package com.elsanor.gaussblurjar;

import android.util.Log;

public class GaussBlur {
    private static final String TAG = GaussBlur.class.getSimpleName();
	static {
		// A load failure is only logged, so later calls to the native methods throw
		// UnsatisfiedLinkError.
		try {
            Log.d(TAG, "loadLibrary start");
            System.loadLibrary("avcodec");
            System.loadLibrary("avfilter");
            System.loadLibrary("avformat");
            System.loadLibrary("avutil");
            System.loadLibrary("postproc");
            System.loadLibrary("swresample");
            System.loadLibrary("swscale");
			System.loadLibrary("gaussblur");
            Log.d(TAG, "loadLibrary end");
		} catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "loadLibrary failed: " + e.toString());
		}
	}
	
	/**
	 * 成功
	 */
	public final static int GBE_SUCCESS = 0;
	/**
	 * 参数错误
	 */
	public final static int GBE_PARAMETER = 1;
	/**
	 * 还没启动渲染
	 */
	public final static int GBE_START = 2;
	/**
	 * native错误
	 */
	public final static int GBE_NATIVE = 3;

	/**
	 * Written and read by native code; the Java side never touches it.
	 */
	@AccessedByNative
	private long mNativeGaussBlur;

	private int mWidth;
	private int mHeight;

	private boolean mIsStart;

	/**
	 * 创建模糊对象
	 *
	 * @param width  宽度
	 * @param height 高度
	 * @param fps    fps
	 */
	public GaussBlur(int width, int height, int fps) {
		Log.i(TAG, "GaussBlur: " + width + ", " + height + " @ " + fps);
		mWidth = width;
		mHeight = height;
		mIsStart = false;
		native_setup(width, height, fps);
	}

	/**
	 * 开始渲染
	 *
	 * @param level    模糊级别
	 * @param duration 时长
	 */
	public void startGaussBlur(int level, int duration) {
		Log.i(TAG, "startGaussBlur: " + level + ", " + duration);
		_startGaussBlur(level, duration);
		// The flag is set after the native call returns, so if that call throws, the object stays
		// not started.
		mIsStart = true;
	}

	/**
	 * 停止渲染
	 */
	public void stopGaussBlur() {
		if(!mIsStart) {
			Log.w(TAG, "stopGaussBlur but not start yet");
			return;
		}

		Log.i(TAG, "stopGaussBlur");
		_stopGaussBlur();
		mIsStart = false;
	}

	/**
	 * 处理一帧
	 *
	 * @param frame  帧数据
	 * @param width  帧宽度
	 * @param height 帧高度
	 * @return 成功返回 GBE_SUCCESS，其余请查错误码
	 */
	public int processFrame(byte[] frame, int width, int height) {
		if(!mIsStart) {
			Log.w(TAG, "processFrame: not gauss blur not start yet");
			return GBE_START;
		}
		// The size must match the constructor's exactly: an engine built for 640x480 rejects a
		// 1280x720 frame with GBE_PARAMETER before any native code runs.
		if(width != mWidth || height != mHeight) {
			Log.e(TAG, "processFrame: setting < " + mWidth + ", " + mHeight +" > not same with < " + width + ", " + height + " >");
			return GBE_PARAMETER;
		}

		if(!_processFrame(frame, width, height)) {
			Log.e(TAG, "processFrame: native error");
			return GBE_NATIVE;
		}

		return GBE_SUCCESS;
	}
	
	/**
	 * 不再使用,请调用此接口释放
	 */
	public void release() {
		Log.i(TAG, "release: ");
		_release();
	}

	private native void native_setup(int width, int height, int fps);
	private native void _startGaussBlur(int level, int duration);
	private native void _stopGaussBlur();
	private native boolean _processFrame(byte[] frame, int width, int height);
	private native void _release();
}
