/*
 * Factory passed to AppHelper.createLazy; each call builds a new AgreementRepository.
 */
package app.coroutine

object RepositoryFactory : () -> AgreementRepository {
    override fun invoke(): AgreementRepository = AgreementRepository()
}
