/*
 * libgaussblur: the natives of com.elsanor.gaussblurjar.GaussBlur. NV21 frames go through
 * FFmpeg's libavfilter: buffer -> gblur -> format=nv21 -> buffersink.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <libavfilter/avfilter.h>
#include <libavfilter/buffersink.h>
#include <libavfilter/buffersrc.h>
#include <libavutil/imgutils.h>

typedef struct GaussBlurContext {
    int width, height, fps;
    int64_t pts;
    AVFilterGraph *graph;
    AVFilterContext *src, *sink;
} GaussBlurContext;

static jfieldID native_field(JNIEnv *env, jobject thiz) {
    jclass clazz = (*env)->GetObjectClass(env, thiz);
    return (*env)->GetFieldID(env, clazz, "mNativeGaussBlur", "J");
}

static GaussBlurContext *get_context(JNIEnv *env, jobject thiz) {
    return (GaussBlurContext *) (intptr_t) (*env)->GetLongField(env, thiz, native_field(env, thiz));
}

JNIEXPORT void JNICALL Java_com_elsanor_gaussblurjar_GaussBlur_native_1setup(
        JNIEnv *env, jobject thiz, jint width, jint height, jint fps) {
    GaussBlurContext *ctx = calloc(1, sizeof(GaussBlurContext));
    ctx->width = width;
    ctx->height = height;
    ctx->fps = fps;
    (*env)->SetLongField(env, thiz, native_field(env, thiz), (jlong) (intptr_t) ctx);
}

JNIEXPORT void JNICALL Java_com_elsanor_gaussblurjar_GaussBlur__1stopGaussBlur(JNIEnv *env, jobject thiz) {
    GaussBlurContext *ctx = get_context(env, thiz);
    if (ctx)
        avfilter_graph_free(&ctx->graph);
}

JNIEXPORT void JNICALL Java_com_elsanor_gaussblurjar_GaussBlur__1startGaussBlur(
        JNIEnv *env, jobject thiz, jint level, jint duration) {
    GaussBlurContext *ctx = get_context(env, thiz);
    char desc[256];
    int ret = -1;
    if (ctx) {
        avfilter_graph_free(&ctx->graph);
        ctx->graph = avfilter_graph_alloc();
        ctx->pts = 0;
        snprintf(desc, sizeof(desc), "buffer=video_size=%dx%d:pix_fmt=nv21:time_base=1/%d,"
                 "gblur=sigma=%d:enable='lt(t*1000,%d)',format=nv21,buffersink",
                 ctx->width, ctx->height, ctx->fps, level, duration);
        ret = avfilter_graph_parse_ptr(ctx->graph, desc, NULL, NULL, NULL);
        if (ret >= 0) {
            // The parsed filters come first, in the order written; conversions are added after.
            ctx->src = ctx->graph->filters[0];
            ctx->sink = ctx->graph->filters[3];
            ret = avfilter_graph_config(ctx->graph, NULL);
        }
    }
    if (ret < 0) {
        if (ctx)
            avfilter_graph_free(&ctx->graph);
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                         "gauss blur start failed");
    }
}

JNIEXPORT jboolean JNICALL Java_com_elsanor_gaussblurjar_GaussBlur__1processFrame(
        JNIEnv *env, jobject thiz, jbyteArray frame, jint width, jint height) {
    GaussBlurContext *ctx = get_context(env, thiz);
    if (!ctx || !ctx->graph || (*env)->GetArrayLength(env, frame) < width * height * 3 / 2)
        return JNI_FALSE;
    jbyte *bytes = (*env)->GetByteArrayElements(env, frame, NULL);
    AVFrame *in = av_frame_alloc(), *out = av_frame_alloc();
    in->format = AV_PIX_FMT_NV21;
    in->width = width;
    in->height = height;
    in->pts = ctx->pts++;
    av_image_fill_arrays(in->data, in->linesize, (uint8_t *) bytes, AV_PIX_FMT_NV21, width, height, 1);
    int ret = av_buffersrc_add_frame_flags(ctx->src, in, AV_BUFFERSRC_FLAG_KEEP_REF);
    if (ret >= 0)
        ret = av_buffersink_get_frame(ctx->sink, out);
    if (ret >= 0)
        ret = av_frame_copy(in, out);
    av_frame_free(&in);
    av_frame_free(&out);
    (*env)->ReleaseByteArrayElements(env, frame, bytes, ret >= 0 ? 0 : JNI_ABORT);
    return ret >= 0;
}

JNIEXPORT void JNICALL Java_com_elsanor_gaussblurjar_GaussBlur__1release(JNIEnv *env, jobject thiz) {
    GaussBlurContext *ctx = get_context(env, thiz);
    if (ctx) {
        avfilter_graph_free(&ctx->graph);
        free(ctx);
        (*env)->SetLongField(env, thiz, native_field(env, thiz), 0);
    }
}
