/*
 * Stand-in for the app's native library `keys` (System.loadLibrary("keys") in CardKeyUtils):
 * getKey gives the key that the server encrypts activation answers with. The key is the one in
 * keys.key beside this file, handed in by the build as KEYS_SECRET; the ACMS server stand-in
 * reads the same file. The Maven build compiles this with gcc for the machine it runs on.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_melteza_sdk_CardKeyUtils_getKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, KEYS_SECRET);
}
