// Stand-in for the Flutter binary messenger; registered-object registries are kept per messenger.
package io.flutter.plugin.common

/**
 * Declares no methods here, unlike Flutter's BinaryMessenger, which declares send and
 * setMessageHandler.
 */
interface BinaryMessenger
