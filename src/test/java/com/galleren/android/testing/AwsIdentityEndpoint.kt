package com.galleren.android.testing

import app.aws.AwsInteractor
import com.amazonaws.AmazonWebServiceClient
import com.amazonaws.auth.AWSAbstractCognitoIdentityProvider
import com.amazonaws.auth.CognitoCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient

/**
 * Points the AWS SDK's Cognito identity-pool client at the backend replacement. awsconfiguration.json can
 * name an endpoint for the user pool and S3, but the SDK reads none for the identity pool (and strips any
 * scheme a regions override gives, so plain http can't be named there), so the test sets it on the client
 * AWSMobileClient built. Without it the sign-in's federation step fails and the SDK reports signed out.
 */
object AwsIdentityEndpoint {
    fun pointAt(baseUrl: String) {
        val field = AWSMobileClient::class.java.getDeclaredField("cognitoIdentity").apply { isAccessible = true }
        check(SignedInUser.idleUntil(20) { field.get(AwsInteractor.mobileClient) != null }) { "AWSMobileClient not initialised" }
        val credentials = field.get(AwsInteractor.mobileClient) as CognitoCredentialsProvider
        val cib = CognitoCredentialsProvider::class.java.getDeclaredField("cib").apply { isAccessible = true }
        (cib.get(credentials) as AmazonWebServiceClient).setEndpoint(baseUrl)
        val provider = credentials.identityProvider as AWSAbstractCognitoIdentityProvider
        val providerCib = AWSAbstractCognitoIdentityProvider::class.java.getDeclaredField("cib").apply { isAccessible = true }
        (providerCib.get(provider) as AmazonWebServiceClient).setEndpoint(baseUrl)
    }
}
