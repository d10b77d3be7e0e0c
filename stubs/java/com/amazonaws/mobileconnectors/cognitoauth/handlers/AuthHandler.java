/* Stand-in for the unserved Cognito hosted-UI library (aws-android-sdk-cognitoauth): the served AWSMobileClient
 * names this type, so it must exist for the client to load; the hosted-UI sign-in that would use it is not rebuilt. */
package com.amazonaws.mobileconnectors.cognitoauth.handlers;

public interface AuthHandler {
}
