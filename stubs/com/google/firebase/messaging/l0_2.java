// Stand-in for Firebase Messaging's remote message (com.google.firebase.messaging).
package com.google.firebase.messaging;

public class l0_2 {
}
