/*
 * Empties the chat repository's data and then deletes every stored like through its dao.
 */
package app.user.coroutines

suspend fun DuaAccount.cleanInteractionsInDB(){
    this.chatRepository.cleanData()
    this.likedYouRepository.likesDao.deleteAll()
}
