package app.obtetor.audiobooks.library.base.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

object CrashlyticsUtils {

    private const val LOCALE_PT = "pt"
    private const val LOCALE_BR = "pt"
    private const val DEFAULT_PATTERN_SIMPLE_DATE_FORMAT = "dd/MM/yyyy HH:mm:ss"
    private const val PREFIX = "Happen at -> "

    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Método cuja função é a de mapear o usuário da sessão atual perante um identificador único. Isso com o objetivo de em caso de crash conseguir
     * identificar o usuário que gerou o erro.
     * @param [identifier] identificador do usuário; se for nulo nada é feito
     */
    fun setUserIdentifier(identifier: String?) {
        // A null identifier leaves any previously set user id unchanged.
        identifier?.let {
            crashlytics.setUserId(it)
        }
    }

    /**
     * Método cuja função é a de setar uma chave personalizada para o Firebase Crashlytics - neste caso na chave "userName"
     * será setado o nome do usuário
     * @param [userName] nome do usuário
     */
    fun setUserName(userName: String?) {
        userName?.let {
            crashlytics.setCustomKey("userName", it)
        }
    }

    /**
     * Método cuja função é a de personalizar o registro dos eventos gerados pelo Firebase Crashlytics para exceções.
     * @param [tag] recebe o nome da tela que gerou uma exceção
     * @param [message] recebe a mensagem que será mandada para o Firebase Crashlytics
     * @param [throwable] recebe o objeto de erro
     */
    fun logException(tag: String, message: String? = "", throwable: Throwable? = Throwable()) {
        // A new SimpleDateFormat per call, because that class is not thread-safe to share.
        val happenAt = SimpleDateFormat(DEFAULT_PATTERN_SIMPLE_DATE_FORMAT, Locale(LOCALE_PT, LOCALE_BR)).format(Date())
        Timber.e(message)
        // Crashlytics attaches log lines to the next report, so logging before recordException
        // puts this line in that report.
        crashlytics.log("Screen = $tag - Throwable = $throwable - $PREFIX -  $happenAt - Message = $message")
        throwable?.let {
            crashlytics.recordException(it)
        }
    }

    /**
     * Método cuja função é a de personalizar o registro dos eventos gerados pelo Firebase Crashlytics para mensagens customizadas.
     * @param [tag] recebe o nome da tela que gerou o log
     * @param [message] recebe a mensagem que será mandada para o Firebase Crashlytics
     */
    fun log(tag: String, message: String?) {
        // A null message logs nothing; an empty one is still logged.
        message?.let {
            val happenAt = SimpleDateFormat(DEFAULT_PATTERN_SIMPLE_DATE_FORMAT, Locale(LOCALE_PT, LOCALE_BR)).format(Date())
            crashlytics.log("Screen = $tag - Message = $message - $PREFIX -  $happenAt")
        }
    }
}
