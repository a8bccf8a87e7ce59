/*
 * Stand-in for the game's native library cocos2dcpp (the cocos2d-x game is not rebuilt here):
 * navExitGame ends the game by finishing the running eightDir; paymentCompleted prints its id.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_cyritec_sssl_eightDir_navExitGame(JNIEnv *env, jclass game)
{
    jfieldID field = (*env)->GetStaticFieldID(env, game, "s_instance", "Lcom/cyritec/sssl/eightDir;");
    jobject activity = (*env)->GetStaticObjectField(env, game, field);
    (*env)->CallVoidMethod(env, activity, (*env)->GetMethodID(env, game, "finish", "()V"));
}

JNIEXPORT void JNICALL Java_com_cyritec_sssl_eightDir_paymentCompleted(JNIEnv *env, jclass game, jint id)
{
    char line[32];
    snprintf(line, sizeof line, "paymentCompleted %d", (int) id);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jobject out = (*env)->GetStaticObjectField(env, system,
            (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
    (*env)->CallVoidMethod(env, out,
            (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V"),
            (*env)->NewStringUTF(env, line));
}
