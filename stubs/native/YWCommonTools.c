/*
 * Replacement for the native library YWCommonTools (not shipped with the sources): RSA with the
 * union server's public key (its private half is stubs/server/union_private.pem). The UTF-8 text
 * is encrypted in blocks of key size - 11 bytes with PKCS#1 v1.5 padding; the blocks' ciphertexts
 * are joined and returned as base64 without line breaks.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/pem.h>
#include <openssl/rsa.h>

static const char PUBLIC_KEY[] =
    "-----BEGIN PUBLIC KEY-----\n"
    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4BggbfvFK+ES54nt8KGV\n"
    "Av4FpzXM4azYeBOjGCEw316R6tP87UuLakH4nImHGM1XF6yG68FSIKu/tyTE9TPp\n"
    "dv88P3uQb8TK32NEGxr3/KUVeBqY0YIrMc0Ggn8guDPH/GFoltiRNlpFdIQQhKm6\n"
    "ItNWvnQbR1UA+yvZ3szhFxA7vgCKctjgp6lYe4WVD2mKLnMIxA5eaNlIliZaV0x/\n"
    "ARA4kVq5ot3UKaGyr7UXfLVvtOx6XKeQuTMKWBMq0Vq8Hp0NU6a48j/AeQ5ELjj6\n"
    "glMH/O7Gp+9idJ8r5DxcLTNEl81Raq04drSD4bNMY2iaMe/R9R8I2QTx9CVqU0Vx\n"
    "WwIDAQAB\n"
    "-----END PUBLIC KEY-----\n";

static jstring encrypt(JNIEnv *env, const unsigned char *in, size_t len) {
    BIO *bio = BIO_new_mem_buf(PUBLIC_KEY, -1);
    EVP_PKEY *key = PEM_read_bio_PUBKEY(bio, NULL, NULL, NULL);
    BIO_free(bio);
    if (key == NULL)
        return NULL;
    size_t keySize = (size_t) EVP_PKEY_get_size(key);
    size_t block = keySize - 11;
    size_t blocks = len == 0 ? 1 : (len + block - 1) / block;
    unsigned char *cipher = malloc(blocks * keySize);
    char *b64 = malloc(4 * ((blocks * keySize + 2) / 3) + 1);
    EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new(key, NULL);
    size_t total = 0;
    int ok = ctx != NULL && EVP_PKEY_encrypt_init(ctx) > 0
             && EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_PADDING) > 0;
    for (size_t i = 0; ok && i < blocks; i++) {
        size_t n = len - i * block < block ? len - i * block : block;
        size_t outLen = keySize;
        ok = EVP_PKEY_encrypt(ctx, cipher + total, &outLen, in + i * block, n) > 0;
        total += outLen;
    }
    jstring result = NULL;
    if (ok) {
        EVP_EncodeBlock((unsigned char *) b64, cipher, (int) total);
        result = (*env)->NewStringUTF(env, b64);
    }
    EVP_PKEY_CTX_free(ctx);
    EVP_PKEY_free(key);
    free(cipher);
    free(b64);
    return result;
}

JNIEXPORT jstring JNICALL
Java_com_ixlefen_game_tools_RSAHelper_getRsaEncryptNative(JNIEnv *env, jclass clazz, jstring data) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray bytes = (jbyteArray) (*env)->CallObjectMethod(env, data, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env))
        return NULL;
    jsize len = (*env)->GetArrayLength(env, bytes);
    jbyte *in = (*env)->GetByteArrayElements(env, bytes, NULL);
    jstring result = encrypt(env, (const unsigned char *) in, (size_t) len);
    (*env)->ReleaseByteArrayElements(env, bytes, in, JNI_ABORT);
    return result;
}
